package unnamed;

final class ExpertSubmitCallback implements ActionListener {
	private ExpertInfoDialog dialog;

	ExpertSubmitCallback(ExpertInfoDialog dialog) {
    	this.dialog=dialog;
    }
	
	@Override
	public final void onAction() {
		// fragment is set by showExpertInfo; the asks are refreshed before closing.
		this.dialog.fragment.loadMyAsks();
		DialogHelper.hideKeyboard(this.dialog.context, false);
		this.dialog.dismiss();
	}

}
