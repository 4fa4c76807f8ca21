package api;

import android.os.Message;

/** Receives ArticleLoader's results: what = the caller's code, obj = an ArticleResult. */
public interface MessageHandler {
    void handleResult(Message message);
}
