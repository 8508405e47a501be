// Stand-in for the UC game SDK's callback, which no registry serves.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {

	void callback(int statuscode, T data);
}
