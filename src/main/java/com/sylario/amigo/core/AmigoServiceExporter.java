/*
 * Supplies export factories by binding name and wraps objects as exported services.
 */
package com.sylario.amigo.core;

public interface AmigoServiceExporter {
	
	public ExportFactory getExportFactory(String bindingFactoryName);
	public AmigoExportedService createService(Object object);

}
