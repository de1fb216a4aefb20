/*
 * Represents a service known only by a reference and a property table. It can hold and report
 * properties and tell whether it carries a security id, but stub and export calls throw
 * AmigoException, the event and subscription getters return null, and unexport does nothing.
 */
package com.sylario.amigo.core;

import java.util.Properties;

/**
 * Implementation of a proxy for export whitout effective service deployement.
 */
public class AmigoExternalService extends AmigoExportedService {

    Properties props;

    AmigoReference ref;


    public AmigoExternalService(String url) {
        // No binding factory is recorded, and props starts empty and separate from the reference's
        // own properties, so addProperty never reaches ref.
        ref = new AmigoReference(null, url);
        props = new Properties();
    }

    public AmigoExternalService(AmigoReference ref) {
        this.ref = ref;
        // The reference's properties become defaults, so lookups fall back to them while
        // addProperty writes only to this service's own table.
        this.props = new Properties(ref.getProperties());
    }

    public AmigoReference getReference() {
        return ref;
    }

    public GenericStub getGenericStub() throws AmigoException {
        throw new AmigoException("not applicable");
    }

    public Object getSpecificStub(Class theClass) throws AmigoException {
        throw new AmigoException("not applicable");
    }

    public Properties getProperties() {
        return props;
    }

    public boolean isLocal() {
        return false;
    }

    public void exportInterface(String bindingFactoryName, Class exportedInterface) throws AmigoException {
        throw new AmigoException("not applicable");
    }

    public void exportMethods(String bindingFactoryName, String[] methods) throws AmigoException {
        throw new AmigoException("not applicable");
    }

    public void addProperty(String propertyName, String propertyValue) {
        props.setProperty(propertyName, propertyValue);
    }

    public void exportMethods(String bindingFactoryName, ExportedMethod[] methods) throws AmigoException {
        throw new AmigoException("not applicable");
    }

    public EventSender getEventSender() {
        return null;
    }

    public SubscriptionManager getSubscriptionManager() {
        return null;
    }

    public void unexport() throws AmigoException {
    }

    public void exportSecureInterface(String bindingFactoryName, Class exportedInterface) throws AmigoException, UnsupportedOperationException {
        throw new AmigoException("not applicable");
    }

    public boolean isSecure() {
        // getProperty also searches the default table, so a security id set on the wrapped
        // reference counts; an empty string counts as not secure.
        String pv = props.getProperty(AmigoConstants.SECURE_ID_METADATA);
        if(pv != null && !pv.equals(""))
            return true;
        else
            return false;
    }
}
