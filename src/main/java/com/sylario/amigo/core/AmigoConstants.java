package com.sylario.amigo.core;

/**
 * Shared keys and defaults. SECURE_ID_METADATA is the property key that isSecure reads in both
 * AmigoExternalService and AmigoImportedService. A service counts as secure only when that
 * property holds a non-empty value.
 */
public class AmigoConstants {
    
    
    
        /**
         * Default scope of the service.
         */
        public static final String DEFAULT_SCOPE = "urn:amigo";
        
        
        /**
         * Default namespace of the service, methods and operations.
         */
        public static final String DEFAULT_NAMESPACE = "http://amigoproject.org";
        
        
	/**
	 * If present, the value that is associated with this key is the 
	 * security-id of the service the service stub was imported from. Note that in the 
	 * SLP case, the system only guarantees that this metadata record cannot be modified 
	 * on the directory. However, an attacker can still create or lookup the service 
	 * type with its attributes without this metadata record, and create a bad stub.
	 * Therefore, it will be a good practice for the client to replicate this check
	 * in the stub code, before each communication with the server.
         */
        
        public static final String SECURE_ID_METADATA = "http://www.microsoft.com/emic/proteus/security:security-id";
                
    
}
