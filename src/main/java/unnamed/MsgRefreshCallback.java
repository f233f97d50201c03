/*
 * When the message dialog fires its action, reloads the message list through the activity reached
 * via the read handler's click listener and adapter.
 */
package unnamed;

final class MsgRefreshCallback implements ActionListener {
	private MsgReadHandler handler;

	MsgRefreshCallback(MsgReadHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onAction() {
		handler.clickListener.adapter.activity.loadMessages();
	}
	
}
