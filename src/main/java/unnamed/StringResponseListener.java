package unnamed;

final class StringResponseListener implements ObjectResponseListener {
	private HttpRequest owner;
	
	StringResponseListener (HttpRequest owner) {
		this.owner = owner;
	}
	
	/**
	 * The callback runs before idle is reset, so a send() made from it queues nothing.
	 */
	@Override
	public final void onResponse(Object response) {
		String strResp = (String) response;
		owner.callback.onResponse(strResp);
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
        owner.idle = true;
	}
}
