package api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads article lists and articles from the news API (ApiConstants.BASE_URL) with one Volley
 * queue and hands each answer to a MessageHandler as a Message: what = the caller's code,
 * obj = an ArticleResult (or the VolleyError when the request failed).
 * Feed pages are PAGE_SIZE long; a feed page shorter than that is the last one and is sent with
 * code 2 instead of the caller's. Answers of first pages, the latest/sub-category lists and the
 * suggestions are kept in a cache (getPreferences) under the feed's label or the code; a caller
 * passing useCache = true gets the kept answer without a request when there is one.
 */
public final class ArticleLoader {

    public static final int PAGE_SIZE = 10;
    /** Code sent for a feed page shorter than PAGE_SIZE. */
    public static final int CODE_LAST_PAGE = 2;
    public static final int CODE_SUGGESTIONS = 11;
    public static final int CODE_LATEST = 10;
    public static final int CODE_SUB_CATEGORY = 13;
    /** The paper the app is for (AppConfig's onboarding key). */
    private static final String PAPER = "on";
    /** Tag of the latest/sub-category list requests, which their screen cancels. */
    private static final String TAG_LATEST = "latest";

    private static ArticleLoader instance;

    private RequestQueue queue;
    private ResultCache cache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ArticleLoader() {
    }

    public static synchronized ArticleLoader getInstance() {
        if (instance == null) {
            instance = new ArticleLoader();
        }
        return instance;
    }

    public synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public synchronized ResultCache getPreferences(Context context) {
        if (cache == null) {
            cache = new ResultCache(context.getApplicationContext()
                    .getSharedPreferences("article_loader_cache", Context.MODE_PRIVATE));
        }
        return cache;
    }

    /** A page of a section's feed; label is the category id ("Startsidan" for the front page). */
    public void load(int code, String label, int offset, Context context, MessageHandler handler,
                     boolean useCache) {
        String url = "list/frontpage?paper=" + PAPER + "&category=" + encode(label)
                + "&offset=" + offset + "&limit=" + PAGE_SIZE;
        fetch(context, url, null, offset == 0 ? label : null, useCache, handler, code, true);
    }

    /**
     * After a section's first page: loads the suggestions row for it (code 11). The suggestions
     * are the paper's own, whatever the section and code.
     */
    public void reload(int code, String label, boolean isFrontPage, Context context,
                       MessageHandler handler, boolean useCache) {
        String url = "list/suggestions?paper=" + PAPER;
        fetch(context, url, null, String.valueOf(CODE_SUGGESTIONS), useCache, handler,
                CODE_SUGGESTIONS, false);
    }

    /** The "latest" list (code 10) or a side-menu sub-category ("sub_category", code 13). */
    public void loadArticles(String whichView, String subView, Context context, MessageHandler handler,
                             boolean useCache) {
        String url;
        int code;
        if ("sub_category".equals(whichView)) {
            url = "list/frontpage?paper=" + PAPER + "&category=" + encode(subView);
            code = CODE_SUB_CATEGORY;
        } else {
            url = "list/latest?paper=" + PAPER + "&offset=0&limit=" + PAGE_SIZE;
            code = CODE_LATEST;
        }
        fetch(context, url, TAG_LATEST, whichView + ":" + subView, useCache, handler, code, false);
    }

    public void loadSearchResults(int code, String query, int offset, Context context,
                                  MessageHandler handler) {
        String url = "search?paper=" + PAPER + "&query=" + encode(query)
                + "&offset=" + offset + "&limit=" + PAGE_SIZE;
        fetch(context, url, null, null, false, handler, code, false);
    }

    public void loadSingleArticle(int code, String uuid, Context context, MessageHandler handler) {
        fetch(context, "article/" + encode(uuid), null, null, false, handler, code, false);
    }

    private void fetch(Context context, String path, Object tag, final String cacheKey,
                       boolean useCache, final MessageHandler handler, final int code,
                       final boolean lastPageCode) {
        final ResultCache results = getPreferences(context);
        if (useCache && cacheKey != null) {
            String kept = results.get(cacheKey);
            if (kept != null) {
                final JsonElement body = JsonParser.parseString(kept);
                mainHandler.post(() -> deliver(handler, codeFor(code, body, lastPageCode),
                        new ArticleResult(body)));
                return;
            }
        }
        JsonRequest request = new JsonRequest(ApiConstants.BASE_URL + "/" + path,
                body -> {
                    if (cacheKey != null) {
                        results.put(cacheKey, body.toString());
                    }
                    deliver(handler, codeFor(code, body, lastPageCode), new ArticleResult(body));
                },
                error -> deliver(handler, code, error));
        if (tag != null) {
            request.setTag(tag);
        }
        getQueue(context).add(request);
    }

    private static int codeFor(int code, JsonElement body, boolean lastPageCode) {
        if (lastPageCode && body.isJsonArray() && body.getAsJsonArray().size() < PAGE_SIZE) {
            return CODE_LAST_PAGE;
        }
        return code;
    }

    private static void deliver(MessageHandler handler, int code, Object obj) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = obj;
        handler.handleResult(message);
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /** Kept JSON answers, by a feed's label or by a code. */
    public static final class ResultCache {
        private final SharedPreferences store;

        ResultCache(SharedPreferences store) {
            this.store = store;
        }

        String get(String key) {
            return store.getString(key, null);
        }

        void put(String key, String json) {
            store.edit().putString(key, json).apply();
        }

        public void remove(String key) {
            store.edit().remove(key).apply();
        }

        public void remove(int code) {
            remove(String.valueOf(code));
        }
    }

    /** A GET whose UTF-8 (unless the server names another charset) JSON body is parsed by Gson. */
    private static final class JsonRequest extends Request<JsonElement> {
        private final Response.Listener<JsonElement> listener;

        JsonRequest(String url, Response.Listener<JsonElement> listener,
                    Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("accept", "application/json;charset=utf-8");
            return headers;
        }

        @Override
        protected Response<JsonElement> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                return Response.success(JsonParser.parseString(json),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JsonParseException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JsonElement response) {
            listener.onResponse(response);
        }
    }
}
