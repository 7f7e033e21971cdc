/*
 * Axis client Service that creates YamibouWSPortBindingStub proxies for its single port,
 * YamibouWSPort. The endpoint address and WSDD port name are mutable fields read each time a stub
 * is made, so setters affect only stubs created afterwards. Lookups by port name compare only the
 * QName local part, and lookups by interface accept YamibouWS and its subtypes.
 */
package org.quatavex.yamibou.wsstub;

public class YamibouLocator extends org.apache.axis.client.Service implements org.quatavex.yamibou.wsstub.Yamibou {

    public YamibouLocator() {
    }


    public YamibouLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public YamibouLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for YamibouWSPort
    private java.lang.String YamibouWSPort_address = "http://localhost:8080/yamibou-2ch/Yamibou";

    public java.lang.String getYamibouWSPortAddress() {
        return YamibouWSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String YamibouWSPortWSDDServiceName = "YamibouWSPort";

    public java.lang.String getYamibouWSPortWSDDServiceName() {
        return YamibouWSPortWSDDServiceName;
    }

    /**
     * Only stubs created after this call receive the new port name.
     */
    public void setYamibouWSPortWSDDServiceName(java.lang.String name) {
        YamibouWSPortWSDDServiceName = name;
    }

    public org.quatavex.yamibou.wsstub.YamibouWS getYamibouWSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The address string is parsed on every call, so a malformed value set earlier
            // surfaces here as a ServiceException wrapping MalformedURLException.
            endpoint = new java.net.URL(YamibouWSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getYamibouWSPort(endpoint);
    }

    public org.quatavex.yamibou.wsstub.YamibouWS getYamibouWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // An AxisFault while building the stub is swallowed and null is returned, so callers
            // must check for null.
            org.quatavex.yamibou.wsstub.YamibouWSPortBindingStub _stub = new org.quatavex.yamibou.wsstub.YamibouWSPortBindingStub(portAddress, this);
            _stub.setPortName(getYamibouWSPortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setYamibouWSPortEndpointAddress(java.lang.String address) {
        // No validation happens here; a bad address is detected only when a stub is next created.
        YamibouWSPort_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Accepts YamibouWS itself or any subinterface of it. A null argument makes
            // isAssignableFrom throw, and that, like a malformed address, is rethrown as
            // ServiceException by the catch below.
            if (org.quatavex.yamibou.wsstub.YamibouWS.class.isAssignableFrom(serviceEndpointInterface)) {
                org.quatavex.yamibou.wsstub.YamibouWSPortBindingStub _stub = new org.quatavex.yamibou.wsstub.YamibouWSPortBindingStub(new java.net.URL(YamibouWSPort_address), this);
                _stub.setPortName(getYamibouWSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the interface is not YamibouWS or one of its subtypes.
        throw new javax.xml.rpc.ServiceException("\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u306b\u5bfe\u3059\u308b\u30b9\u30bf\u30d6\u306e\u5b9f\u88c5\u304c\u3042\u308a\u307e\u305b\u3093: / [en]-(There is no stub implementation for the interface:)  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name this is a plain interface lookup.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName with any namespace and local part
        // YamibouWSPort gets a stub for the configured address.
        if ("YamibouWSPort".equals(inputPortName)) {
            return getYamibouWSPort();
        }
        else  {
            // For any other name the interface decides: if it matches, the stub is relabelled with
            // the requested QName; otherwise getPort throws before the cast.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // A new QName is built on each call, in the same namespace as the port and the XML types.
        return new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "Yamibou");
    }

    /**
     * Built lazily by getPorts, holding one QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://yamibou.sourceforge.jp/20061207", "YamibouWSPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only this exact name is known; every other name, including null, throws.
if ("YamibouWSPort".equals(portName)) {
            setYamibouWSPortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" \u672a\u77e5\u306e\u30dd\u30fc\u30c8\u306b\u5bfe\u3057\u3066\u306f\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u306e\u30a2\u30c9\u30ec\u30b9\u3092\u30bb\u30c3\u30c8\u3067\u304d\u307e\u305b\u3093 / [en]-(Cannot set Endpoint Address for Unknown Port)" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Delegates with the local part, so the namespace does not matter; a null QName throws
        // NullPointerException.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
