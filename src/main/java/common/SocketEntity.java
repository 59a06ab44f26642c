package common;

import java.io.Serializable;

/** A seat-call socket server address; the port is kept as text as the server sends it. */
public class SocketEntity implements Serializable {

    private String host;
    private String port;

    public SocketEntity(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }
}
