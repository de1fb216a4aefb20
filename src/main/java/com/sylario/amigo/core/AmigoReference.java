package com.sylario.amigo.core;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Cette classe représente une référence d'un service Amigo, peu importe le
 * protocole utilisé en dessous
 * Attributes:
 * bindingFactory: the name of the protocol used
 * url: the address of the service
 * uuid: the id of the instance of the service corresponding to the reference
 * properties: a list of key-value pairs providing additional info on the service
 * 
 * There is a standard format to display an AmigoReference:
 * [soap;http://address;996fa;property1=pvalue1,ptop=ptopvalue]
 *
 */

public class AmigoReference implements Serializable {

	private static Logger logger = Logger.getLogger(AmigoReference.class.getName());
    public static final String SOAP = "soap", WSDLP = "wsdl", XML_RPC = "xml-rpc", RMI = "rmi", DEFAULT = "default", PREFERRED = "soap";
	/**
	 * These fields are public and mutable. equals and hashCode read uuid and url, so changing them
	 * while a reference sits in a hash table makes it unreachable there.
	 */
	public String bindingFactory, url,uuid;
	
	private Properties properties;

	/**
	 * @param bindingFactory Factory utilisée
	 * @param url Address du service
	 */
	public AmigoReference(String bindingFactory, String url) {
		this.bindingFactory=bindingFactory;
		this.url=url;
		properties = new Properties();
	}

	public AmigoReference(String bindingFactory, String url, String uuid) {
		this.bindingFactory = bindingFactory;
		this.url = url;
		 this.uuid=uuid;
		 properties = new Properties();
	}


	/**
	 * Create an AmigoReference from a String
	 */
	public AmigoReference(String stringifiedRef) {
		// Format is [factory;url;uuid;k1=v1,k2=v2]. Every '[', ';' and ']' is a delimiter, so no
		// field may contain one. Empty fields are skipped, which shifts the later ones. Fewer than
		// three fields throws NoSuchElementException.
		StringTokenizer st=new StringTokenizer(stringifiedRef,"[;]");
		bindingFactory=st.nextToken();
		url=st.nextToken();
		uuid=st.nextToken();
		// The text "null" is what toString writes for a missing uuid, so it maps back to null
		// here.
		if ((uuid.equals("null"))||(uuid.equals(""))) {
			logger.debug("\n\nuuid is null \n\n");
			uuid=null;
		}
		//propagate the properties
		properties= new Properties();
		if (st.hasMoreTokens()) { // Optional properties
			logger.debug("Handling the Reference's properties");
			String propertiesString = st.nextToken();
			// Names and values may not contain ',' or '='. A name with no value throws
			// NoSuchElementException.
			st = new StringTokenizer(propertiesString, ",=");
			while (st.hasMoreElements()) {
				String name = st.nextToken();
				String value = st.nextToken();
				properties.put(name, value);
			}
		}
		logger.debug("Created AmigoReference:" + toString());
		}
	
	/**
	 * uuid stays null. The given properties become defaults, so getProperty and propertyNames see
	 * them but get, keySet and putAll do not.
	 */
	public AmigoReference(String factory, String url, Properties properties) {
		logger.debug("Creating an AmigoReference using the provided properties..");
		if (logger.isDebugEnabled())
			properties.list(System.out);
		bindingFactory=factory;
		this.url=url;
		this.properties= new Properties(properties);
	}

	public void setProperty(String name,String value){
		properties.setProperty(name,value);
	}
	
	public String getProperty(String name){
		return properties.getProperty(name);
	}
	
	/**
	 * Returns the BindingFactory (protocol) used.
	 * @return BindingFactory
	 */
	public String getBindingFactory() {
		return bindingFactory;
	}

	/**
	 * Returns the service's address (url)
	 * @return Url of the service
	 */
	public String getUrl() {
		return url;
	}



	/**
	 * Stringify this Reference and all its properties.
	 */
	public String toString() {
		String propsString="";
		Enumeration _enum = properties.propertyNames();
		logger.debug("Stringifying the AmigoReference:");
		while (_enum.hasMoreElements()) {
			String key = (String) _enum.nextElement();
			String value = properties.getProperty(key);
			propsString += (key + "=" + value);
			if(_enum.hasMoreElements())
				propsString+=",";
			logger.debug("Property:"+propsString);
		}
		return ("[" + bindingFactory + ";" + url + ";" + uuid+";" + propsString+"]");
	}

	/**
	 * Retourne les propriétes de ce service
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 *  Update the properties of this reference
	 */
	public void setProperties(Properties properties) {
		// The object is stored rather than copied, so later changes to the argument show through.
		this.properties = properties;
	}

	/**
	 * Identity is the uuid when either reference has one, otherwise the url. hashCode makes the same
	 * choice, so the two stay consistent.
	 */
	public boolean equals(Object other){
		if(!(other instanceof AmigoReference)) return false;
		AmigoReference ref=(AmigoReference)other;
		if(uuid!=null||ref.uuid!=null) return uuid!=null&&uuid.equals(ref.uuid);
			else return url.equals(ref.url);

	}

	public int hashCode(){
		if(uuid!=null) return uuid.hashCode();
		return url.hashCode();
	}

	public void setUUID(String id) {
		logger.debug("setting uuid to "+id);
		// "null" and "" both clear the uuid, matching the string constructor. A null id throws
		// NullPointerException.
		if ((id.equals("null"))||(id.equals(""))) {
			id=null;
			logger.debug("\n\nuuid is null\n\n");
			// Prints the caller's stack to standard error each time the uuid is cleared.
			Thread.dumpStack();
	    }

		uuid=id;
	}

	public String getUUID() {
		return uuid;
	}



}
