/*
 * Service interface for the web service: it reports the configured YamibouWSPort address and hands
 * out YamibouWS proxies, for that address or for a given URL; YamibouLocator implements it.
 */
package org.quatavex.yamibou.wsstub;

public interface Yamibou extends javax.xml.rpc.Service {

    public String getYamibouWSPortAddress();

    public org.quatavex.yamibou.wsstub.YamibouWS getYamibouWSPort() throws javax.xml.rpc.ServiceException;

    public org.quatavex.yamibou.wsstub.YamibouWS getYamibouWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
