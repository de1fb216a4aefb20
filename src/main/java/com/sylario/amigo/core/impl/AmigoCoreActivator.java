package com.sylario.amigo.core.impl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activator of the core bundle. It keeps the framework's BundleContext so that
 * AmigoImportedService can look up the binding factories in the OSGi registry.
 */
public class AmigoCoreActivator implements BundleActivator {

    /**
     * Context of the started bundle, null while it is stopped.
     */
    public static BundleContext bundleContext;

    public void start(BundleContext context) throws Exception {
        bundleContext = context;
    }

    public void stop(BundleContext context) throws Exception {
        bundleContext = null;
    }
}
