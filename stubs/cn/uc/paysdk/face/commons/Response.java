// Stand-in for the UC pay SDK's answer, which no registry serves: 100 pay initialised, 101 paid.
package cn.uc.paysdk.face.commons;

public class Response {

	private final int type;
	private String message;

	public Response(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
