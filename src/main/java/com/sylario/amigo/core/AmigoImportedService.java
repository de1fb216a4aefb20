package com.sylario.amigo.core;

import com.sylario.amigo.core.impl.AmigoCoreActivator;

import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Représente un service importé. Il contient notamment toutes
 * les informations relatives à la référence vers ce service ainsi
 * qu'une méthode pour obtenir le stub.
 *
 */

public class AmigoImportedService extends AmigoService {

    private AmigoReference reference;
    
    /**
	 * Generic Stub
	 */
	private GenericStub genericStub;
	
	
	/**
	 * specific stub
	 */
	private Hashtable specificStubs;


    private Properties properties;
    
    
    
    private SubscriptionManager subscriptionManager;
    
    private static Logger logger = Logger.getLogger(AmigoImportedService.class);
    
    /**
     * Static cache keyed by UUID and shared by all callers. Once it holds CACHE_MAX_SIZE entries,
     * new services are not cached. Nothing is evicted except by clear().
     */
    private static int CACHE_MAX_SIZE=100;

    private static Hashtable cache=new Hashtable();
    public static void clear(){
    	cache.clear();
    }
    
    /**
	 * Constructor
	 * @param ref Reference
	 */
	AmigoImportedService(AmigoReference ref) {
		specificStubs = new Hashtable(1);
		reference = ref;

        // This shares the reference's Properties object rather than copying it, so changes made
        // through either one are seen by both.
        properties = ref.getProperties();
	}


	/**
	 * Always builds a new instance without consulting the cache. The reference built here has no
	 * UUID.
	 */
	public static AmigoImportedService  createService(String factory,String url,Properties properties) {
		AmigoReference ref=new AmigoReference(factory,url,properties);
		return new AmigoImportedService(ref);
	}


	
	/**
	 * Returns the reference of this service.
	 * @return Reference
	 */
	public AmigoReference getReference() {
		return reference;
	}


	
	/**
	 * Returns a generic stub to the service. If the proxy wasn't already created, it is built.
	 * @return Generic stub
	 * @throws AmigoException An error occured.
	 */
	public GenericStub getGenericStub() throws AmigoException {
		// The stub is built once and reused. If no binding factory matches, null is returned and
		// nothing is stored, so a later call tries again.
		if (genericStub == null) {

			logger.info("trying to bind a stub, url=" + reference.getUrl() + ",factory="
					+ reference.getBindingFactory());
			try {
			    BindingFactory bf=getBindingFactory();

			    if(bf==null){
			    	return null;
			    }
			    this.genericStub = bf.getGenericStub(reference.getUrl(),reference.getProperties());
            }
			catch (InvalidSyntaxException e) {
				e.printStackTrace();
				throw new AmigoException(e);
			}
		}
		return genericStub;
	}


    /**
     * Returns the first BindingFactory registered in the OSGi context whose bindingFactoryName
     * equals the reference's factory, or null when none matches.
     */
    public BindingFactory getBindingFactory() throws InvalidSyntaxException{
        BundleContext context=AmigoCoreActivator.bundleContext;
        if(context==null) logger.warn("context=null");
        if(reference==null) logger.warn("trying to bind a null reference");
        ServiceReference[] ref = context.getServiceReferences(BindingFactory.class.getName(), "(bindingFactoryName=" + reference.getBindingFactory() + ")");
        if (ref == null) {
            logger.warn("ref=null");
        }
        else if (ref.length > 0) {
            // When several factories match, the first one the framework returns is used.
            return (BindingFactory) context.getService(ref[0]);
        }
        return null;
    }
	
	/**
	 * Returns a specific stub to the service. If the proxy wasn't already created, it is built.
	 * @param interfac class of the specific stub
	 * @return Specific stub
	 * @throws AmigoException
	 */
	public Object getSpecificStub(Class interfac) throws AmigoException {
	
		// Stubs are cached per interface class. When no factory matches, null is returned and
		// nothing is cached.
		Object specificStub = specificStubs.get(interfac);
		if (specificStub == null) {
			logger.info("trying to bind a stub, url="+reference.getUrl()+",factory="+reference.getBindingFactory());
			try {

			
				ServiceReference[] ref = AmigoCoreActivator.bundleContext.getServiceReferences(BindingFactory.class.getName(), "(bindingFactoryName=" +reference.getBindingFactory()+ ")");
				if (ref != null && ref.length>0) {
					BindingFactory bf = (BindingFactory) AmigoCoreActivator.bundleContext.getService(ref[0]);
					specificStub = bf.getSpecificStub(reference.getUrl(), interfac,properties);
					specificStubs.put(interfac, specificStub);
				}

				
			}
			catch (InvalidSyntaxException e) {
				e.printStackTrace();
				throw new AmigoException(e);
			}

		}
		return specificStub;
	}


	public Properties getProperties() {
		return properties;
	}


	public boolean isLocal() {
		return false;
	}


	/**
	 * Synchronized so the manager is created at most once per service. Throws AmigoException when
	 * no binding factory matches.
	 */
	public synchronized SubscriptionManager getSubscriptionManager() throws AmigoException {
		try {
			if (subscriptionManager == null) {
				BindingFactory bf = getBindingFactory();
				if (bf == null)
					throw new AmigoException("no binding factory matches " + reference.getBindingFactory());
				subscriptionManager = bf.getSubscriptionManager(reference.getUrl());
			}
			return subscriptionManager;
		} catch (InvalidSyntaxException e) {
			throw new AmigoException(e);
		}

	}
    
	/**
	 * Create an AmigoImportedService from an AmigoReference, reusing a cached
	 * instance when the reference has a known UUID.
	 */
	public static AmigoImportedService createImportedService(AmigoReference ref){
		AmigoImportedService service=null;
		// References without a UUID are never cached and always get a fresh instance.
		if(ref.getUUID()!=null){
			service=(AmigoImportedService)cache.get(ref.getUUID());
		}
		if(service!=null){
			// cache hit
			service.properties.putAll(ref.getProperties());
			return service;
		}

		// create a new service instance
		service=new AmigoImportedService(ref);
		//put it into the cache if there is some place remaining in it
		if(ref.getUUID()!=null){
			// Example: with 100 entries cached, a service for a 101st UUID is still returned but
			// is not stored.
			if(cache.size()<CACHE_MAX_SIZE){
				cache.put(ref.getUUID(), service);
			}
		}
		return service;
		
	}
	

	
	/**
	 * Same as createImportedService, typed as an AmigoService.
	 * @param ref Reference
	 * @return the imported service
	 */
	public static AmigoService createService(AmigoReference ref) {
		return createImportedService(ref);
    }

    public boolean isSecure() {
        String pv = properties.getProperty(AmigoConstants.SECURE_ID_METADATA);
        if(pv != null && !pv.equals(""))
            return true;
        else
            return false;
    }
}
