package com.sylario.amigo.core;

import java.util.Properties;

/**
 * cf doc OSGI
 *
 */
public class NotificationData extends Properties {

}
