package unnamed;

final class ExpertSubmitCallback implements ActionListener {
	private ExpertInfoDialog dialog;

	ExpertSubmitCallback(ExpertInfoDialog dialog) {
    	this.dialog=dialog;
    }
	
	@Override
	public final void onAction() {
		// listener is set by showExpertInfo; the asks are refreshed before closing.
		this.dialog.listener.loadMyAsks();
		DialogHelper.hideKeyboard(this.dialog.context, false);
		this.dialog.dismiss();
	}

}
