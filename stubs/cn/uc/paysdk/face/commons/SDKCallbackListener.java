// Stand-in for the UC pay SDK's listener, which no registry serves.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {

	void onSuccessful(int code, Response response);

	void onErrorResponse(SDKError error);
}
