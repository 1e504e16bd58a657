/*
 * Builds ServiceSoapStub instances aimed at an address taken from system properties; every call
 * returns a new stub.
 */
package com.melriVel;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Da el stub del servicio; la dirección por omisión sale del ajuste rps.url.
 */
public class ServiceLocator extends org.apache.axis.client.Service implements Service {

    @Override
    public String getServiceSoapAddress() {
        // rps.url wins when it is set. Otherwise only the port comes from rps.puerto, and with
        // neither set the host is localhost and the port is 8089.
        return System.getProperty("rps.url", "http://localhost:" + System.getProperty("rps.puerto", "8089") + "/ServiceSoap");
    }

    @Override
    public ServiceSoap getServiceSoap() throws ServiceException {
        try {
            return getServiceSoap(new URL(getServiceSoapAddress()));
        } catch (MalformedURLException ex) {
            throw new ServiceException(ex);
        }
    }

    @Override
    public ServiceSoap getServiceSoap(URL portAddress) throws ServiceException {
        return new ServiceSoapStub(portAddress, this);
    }
}
