/*
 * Ad task that loads a URL with parameters through a RequestHandler and registers itself with the
 * remote config when constructed. start submits loadAsync to the background executor when the
 * ASYNC_LOAD flag is true and the handler is an AsyncRequestHandler; otherwise it uses the base
 * start.
 */
package com.google.android.ads;

public final class LoadTask extends AdTask {
    final RequestHandler handler;
    final AdSession session;
    private final String url;
    private final String[] params;

    LoadTask(AdSession session, RequestHandler handler, String url, String[] params) {
        this.session = session;
        this.handler = handler;
        this.url = url;
        this.params = params;

        AppContainer.getRemoteConfig().register(this);
    }

    @Override
    public final void execute() {
        try {
            handler.load(url, params);
        } finally {
            // The finally block posts the callback to the UI thread even when load throws.
            UiThread.handler.post(new LoadTaskCallback(this));
        }
    }

    @Override
    public final PendingResult start() {
        Flag flag = Flags.ASYNC_LOAD;
        if ((Boolean) SettingsHolder.get().read(flag) && handler instanceof AsyncRequestHandler) {
            return Constants.backgroundExecutor.submit(() -> handler.loadAsync(url, params, this));
        } else {
            return super.start();
        }

    }

    public final String getUrl () {
        return this.url;
    }
}
