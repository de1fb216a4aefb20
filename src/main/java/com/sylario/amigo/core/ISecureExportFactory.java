/*
 * Export factory that adds a secured interface export returning the new reference.
 */
package com.sylario.amigo.core;

import java.util.Properties;

public interface ISecureExportFactory extends ExportFactory {
    public AmigoReference exportSecuredInterface(Object service, Class theInterface,Properties props) throws AmigoException;
}
