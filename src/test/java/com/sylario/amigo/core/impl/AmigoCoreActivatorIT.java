/*
 * Starts an embedded Felix and installs log4j and the jar named by the bundle.jar system property.
 * Through reflection it then checks that the activator's static bundleContext is set while the
 * bundle is active and null after it stops.
 */
package com.sylario.amigo.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

/**
 * Installs the built jar beside log4j in an embedded Felix, as a user would.
 */
public class AmigoCoreActivatorIT {

    @Test
    public void keepsTheContextWhileStarted() throws Exception {
        Map config = new HashMap();
        config.put(Constants.FRAMEWORK_STORAGE, "target/felix");
        // The storage is cleaned on first init, so bundles left in target/felix by earlier runs
        // are not reused.
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Felix felix = new Felix(config);
        felix.start();
        try {
            BundleContext context = felix.getBundleContext();
            // Installs log4j from the jar that supplied Logger to the test classpath and starts it
            // before the core bundle.
            context.installBundle(Logger.class.getProtectionDomain().getCodeSource().getLocation().toString()).start();
            Bundle core = context.installBundle(new File(System.getProperty("bundle.jar")).toURI().toString());
            core.start();
            assertEquals(Bundle.ACTIVE, core.getState());
            // The class is loaded through the bundle, because the test classpath's own
            // AmigoCoreActivator is a separate class with its own static field.
            Class activator = core.loadClass(AmigoCoreActivator.class.getName());
            // The field is static, so it is read with a null instance.
            assertNotNull(activator.getField("bundleContext").get(null));
            core.stop();
            assertNull(activator.getField("bundleContext").get(null));
        } finally {
            // Runs in finally, so the framework stops even when an assertion fails.
            felix.stop();
            felix.waitForStop(0);
        }
    }
}
