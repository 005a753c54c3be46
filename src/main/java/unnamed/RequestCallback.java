/*
 * Callback receiving a client request together with its response.
 */
package unnamed;

public interface RequestCallback {

    void onResult(ClientRequest request, ClientResponse response);

}
