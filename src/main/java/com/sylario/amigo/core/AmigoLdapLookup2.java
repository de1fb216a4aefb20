package com.sylario.amigo.core;

/**
 * The lookup methods take an array of ldap query and an array of filters string accordingly in order to support 
 * the filters defined in Java Liana for example.
 * This interface of LDAP Lookup, should be implemented as few as possible.
 * 
 * 
 */
public interface AmigoLdapLookup2 extends AmigoLdapLookup {
    
    /**
     * Each ldapQuery entry pairs with the filter entry at the same index.
     */
    public AmigoService[] lookup(String[] ldapQuery, String[] filter,
            int limit) throws AmigoException;
    
    
    public AmigoService lookupFirstService(String[] ldapQuery,  String[] filter) throws AmigoException;

}
