/*
 * Plugs into Retrofit so an ApiService method can return Call<ApiResponse<X>>. get checks the
 * declared return type, and when it matches it builds an ApiCallAdapter. That adapter tells the
 * converter to read the body as X and wraps each raw call in an ApiCall. ApiCall forwards every
 * operation to the raw call and wraps responses on the way back. Callbacks run on Retrofit's
 * callback executor when there is one.
 */
package com.google.android.ads;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets ApiService declare Call&lt;ApiResponse&lt;X&gt;&gt;: the body is read as X, and a successful
 * HTTP answer reaches the callback wrapped in an ApiResponse. Failed answers pass through as
 * errors. Other return types are left to Retrofit's own adapter.
 */
public class ApiCallAdapterFactory extends CallAdapter.Factory {

    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try its next adapter factory. A bare Call with no type
        // argument fails here.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // The first type argument of Call. For Call<ApiResponse<List<Menu>>> it is
        // ApiResponse<List<Menu>>. For Call<ResponseBody> it is ResponseBody, which the next check
        // rejects, so downloads keep the default adapter.
        Type callType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(callType) != ApiResponse.class || !(callType instanceof ParameterizedType)) {
            return null;
        }
        // The type inside ApiResponse, which is List<Menu> in the example above. The converter
        // parses the body as this type.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) callType);
        return new ApiCallAdapter<>(bodyType, retrofit.callbackExecutor());
    }

    private static final class ApiCallAdapter<T> implements CallAdapter<T, Call<ApiResponse<T>>> {
        private final Type bodyType;
        private final Executor callbackExecutor;

        ApiCallAdapter(Type bodyType, Executor callbackExecutor) {
            this.bodyType = bodyType;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Type responseType() {
            // The body type, not ApiResponse, goes to the converter. Otherwise Gson would try to
            // map the JSON onto the wrapper.
            return bodyType;
        }

        @Override
        public Call<ApiResponse<T>> adapt(Call<T> call) {
            return new ApiCall<>(call, callbackExecutor);
        }
    }

    private static final class ApiCall<T> implements Call<ApiResponse<T>> {
        private final Call<T> delegate;
        private final Executor callbackExecutor;

        ApiCall(Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        private Response<ApiResponse<T>> wrap(Response<T> response) {
            if (response.isSuccessful()) {
                // The whole typed response goes into the wrapper, and the raw response is kept so
                // the status and headers stay readable.
                return Response.success(new ApiResponse<>(response), response.raw());
            }
            // A failed HTTP answer keeps its error body and has no ApiResponse. Callers see
            // isSuccessful false and a null body.
            return Response.error(response.errorBody(), response.raw());
        }

        private void deliver(Runnable runnable) {
            // On Android, Retrofit's callback executor posts to the main thread. Without one, the
            // callback runs on the thread that delivered the response.
            if (callbackExecutor != null) {
                callbackExecutor.execute(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void enqueue(Callback<ApiResponse<T>> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Wrapping happens before the hand-off, so only the finished response crosses
                    // threads.
                    Response<ApiResponse<T>> wrapped = wrap(response);
                    // ApiCall.this is passed instead of the raw call, so callers can cancel or
                    // clone the wrapper they hold.
                    deliver(() -> callback.onResponse(ApiCall.this, wrapped));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    deliver(() -> callback.onFailure(ApiCall.this, t));
                }
            });
        }

        @Override
        public Response<ApiResponse<T>> execute() throws IOException {
            // The synchronous path wraps the response on the calling thread and uses no executor.
            // IOExceptions from the raw call pass through unchanged.
            return wrap(delegate.execute());
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<ApiResponse<T>> clone() {
            // Cloning the raw call gives a fresh, unexecuted request that is still wrapped. A Call
            // can run only once, so retries need this.
            return new ApiCall<>(delegate.clone(), callbackExecutor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
