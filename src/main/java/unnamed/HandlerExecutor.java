/*
 * Adapts an Android Handler to the Executor interface. Each command is posted to the Handler, so
 * it runs later on that Handler's thread rather than the caller's.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

final class HandlerExecutor implements Executor {
        private final Handler handler;
        HandlerExecutor(ExecutorOwner executorOwner,  Handler handler) {
            this.handler = handler;
        }
    	@Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
