package com.sylario.amigo.core;

import java.util.Dictionary;

/**
 * Fonctions pour l'accès au système LDAP et à son système de localisation
 * des services.
 *
 * use addListener to inscribe a listener of service registrations
 *
 * use lockup to lockup a registered service and get all its properties
 *
 * Also extendendd from the general ServiceLookup interface (therefore using
 * the LDAP filter syntax
 *
 *
 */

public interface AmigoLdapLookup {

    /**
     * Cherche les services respectant une requête LDAP dans l'annuaire
     * @param ldapQuery requête LDAP
     * @param filter A filter like "(function=login)"
     * @param limit Limite du nombre de services à rechercher
     * @return Tableau des services trouvés
     * @throws AmigoException Une erreur est survenue pendant la recherche.
     */

    public AmigoService[] lookup(String ldapQuery, String filter,
				 int limit) throws AmigoException;


    /**
     * Cherche le premier service répondant à une requête LDAP
     * @param ldapQuery Requête LDAP 
     * @return Première entrée de l'annuaire répondant à la requête
     * @throws AmigoException Une erreur est survenue pendant la recherche.
     */
    public AmigoService lookupFirstService(String ldapQuery,  String filter) throws AmigoException;

    /**
     * Can be used to be notified of events in the registry (not for service deployed on the
     * machines hosting the lookup service)
     * However, the listener is notified of services available on the hosting machines
     * @param ldapQuery Une requête LDAP
     * @param c une instance de ServiceListener qui sera notifiée des entrées qui apparaissent dans l'annuaire
     */

    public void addListener(String ldapQuery, String filter, ServiceListener c, Dictionary recurrentQuery) throws AmigoException;

    /**
     * Removes a listener. All entries in the recurrentQuery are removed from the active query.
     * If there remain no more queries for the listener, then it is removed.
     * If filter == null && recurrentQuery==null, then remove the listener for the ldap query.
     * If recurrentQuery == null, then remove the listener for the ldap query + filter.
     * Otherwise remove the queries for each of the recurrentQuery (ldap query should
     * also match the ldap query + filter expression of the recurrentQuery) for
     * which remove it if the query list is empty.
     * @param ldapQuery
     * @param filter
     * @param c
     */
    public void removeListener(String ldapQuery, String filter, ServiceListener c) throws AmigoException;




    /**
     * Cherche les services respectant une requête LDAP dans l'annuaire
     * @param ldapQuery requête LDAP
     * @return Tableau des services trouvés
     * @throws AmigoException Une erreur est survenue pendant la recherche.
     */

    public AmigoService[] lookup(String ldapQuery) throws AmigoException;


    /**
     * Cherche le premier service répondant à une requête LDAP
     * @param ldapQuery Requête LDAP
     * @return Première entrée de l'annuaire répondant à la requête
     * @throws AmigoException Une erreur est survenue pendant la recherche.
     */
    public AmigoService lookupFirstService(String ldapQuery) throws AmigoException;

    /**
     * Can be used to be notified of events in the registry (not for service deployed on the
     * machines hosting the lookup service)
     * However, the listener is notified of services available on the hosting machines
     * @param serviceType le type de service recherché
     * @param c une instance de ServiceListener qui sera notifiée des entrées qui apparaissent dans l'annuaire
     */

    public void addListener(String serviceType, ServiceListener c, Dictionary recurrentQuery) throws AmigoException;


    /**
     * Removes a listener
     * @param serviceType
     * @param c
     */
    public void removeListener(String serviceType, ServiceListener c) throws AmigoException;


    /**
     * Register a service in the ServiceRepository
     * @param service the service to register (a reference + properties + an optional scope)

     */

    public void registerService(AmigoService service) throws AmigoException;


    /**
     * Unregister a service in the ServiceRepository
     * @param service the service to register (a reference + properties + an optional scope)
     */

    public void unregisterService(AmigoService service) throws AmigoException;


}
