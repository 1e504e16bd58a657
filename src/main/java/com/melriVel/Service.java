/*
 * Extends the JAX-RPC Service with an accessor for the SOAP address string and for ServiceSoap
 * stubs, either default or bound to a caller-given URL.
 */
package com.melriVel;

public interface Service extends javax.xml.rpc.Service {

    public java.lang.String getServiceSoapAddress();

    public ServiceSoap getServiceSoap() throws javax.xml.rpc.ServiceException;

    public ServiceSoap getServiceSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
