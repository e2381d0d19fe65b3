// Stand-in for the live-chat SDK's extended messaging client (vendor SDK core, not served by any registry), the
// factory's TYPE_EXTENDED socket: the chat service here has one messaging endpoint, so it is the basic client.
package wms.client;

public class WmsExtendedClient extends WmsBasicClient {

    public WmsExtendedClient(String url) {
        super(url);
    }
}
