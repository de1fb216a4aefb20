package com.sylario.amigo.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

import com.sylario.amigo.core.AmigoImportedService;
import com.sylario.amigo.core.AmigoReference;
import com.sylario.amigo.core.AmigoService;
import com.sylario.amigo.core.BindingFactory;
import com.sylario.amigo.core.GenericStub;
import com.sylario.amigo.core.impl.AmigoCoreActivator;
import com.sylario.amigo.stubs.LocalBindingFactory;

/**
 * Imports the service of a reference given in text form, calls one of its methods through the
 * generic stub and prints the result.
 * Usage: ImportExample reference method [argument...], e.g. "[local;java.lang.Integer;null;]" parseInt 42
 */
public class ImportExample {

    /**
     * Starts Felix, which starts the core, and registers the stand-in binding factory under
     * bindingFactoryName=local, as a binding bundle would.
     */
    public static Felix start() throws BundleException {
        Map config = new HashMap();
        config.put(Constants.FRAMEWORK_STORAGE, "target/felix");
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        List activators = new ArrayList();
        activators.add(new AmigoCoreActivator());
        config.put("felix.systembundle.activators", activators);
        Felix felix = new Felix(config);
        felix.start();
        Hashtable props = new Hashtable();
        props.put("bindingFactoryName", "local");
        felix.getBundleContext().registerService(BindingFactory.class.getName(), new LocalBindingFactory(), props);
        return felix;
    }

    public static void main(String[] args) throws Exception {
        Felix felix = start();
        try {
            AmigoService service = AmigoImportedService.createService(new AmigoReference(args[0]));
            GenericStub stub = service.getGenericStub();
            if (stub == null) {
                System.out.println("no binding factory matches " + service.getReference().getBindingFactory());
                return;
            }
            String[] callArgs = Arrays.copyOfRange(args, 2, args.length);
            String[] signature = new String[callArgs.length];
            Arrays.fill(signature, String.class.getName());
            System.out.println(stub.invoke(args[1], signature, callArgs));
        } finally {
            felix.stop();
            felix.waitForStop(0);
        }
    }
}
