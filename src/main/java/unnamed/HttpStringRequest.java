/*
 * Extends StringRequest only to take its POST params from the HttpRequest that created it. Method,
 * URL and both listeners go to StringRequest unchanged.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

final class HttpStringRequest extends StringRequest{
		
		/**
		 * Shared state: getParams reads the owner's params and increments its attemptCount.
		 */
		private HttpRequest owner;
		
		HttpStringRequest (HttpRequest owner, int method, String url, ObjectResponseListener listener, ErrorCallback errorListener) {
			super(method, url, listener, errorListener);
			this.owner = owner;
		}

		/**
		 * Params go out only on the first call for an owner. attemptCount then stays at 2 and
		 * later calls return null.
		 */
		@Override
		protected final Map getParams() {
			Log.v("AsyncString", "params " + owner.attemptCount + ":" + owner.params);
			Map result = null;
			if(this.owner.attemptCount<=1){
				result = this.owner.params;
				this.owner.attemptCount++;
			}
			return result;
		}
	}
