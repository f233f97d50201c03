/*
 * Tracks the keyboard for HeightDialog in the same way. The first size is the baseline, a smaller
 * size sets keyboardOpen, and a size equal to the baseline clears it; a larger size leaves it
 * unchanged.
 */
package unnamed;

final class HeightResizeListener implements OnResizeListener {
	private HeightDialog dialog;

	HeightResizeListener(HeightDialog dialog) {
    	this.dialog=dialog;
    }
	
	@Override
	public final void onResize(int width){
		if(dialog.lastHeight==-1){
			dialog.lastHeight=width;
			dialog.keyboardOpen=false;
		}else {
			if(dialog.lastHeight>width){
				//键盘弹起
				dialog.keyboardOpen=true;
			}
			if(dialog.lastHeight==width){
				//键盘关闭
				dialog.keyboardOpen=false;
			}
		}
	}

}
