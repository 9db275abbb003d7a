/*
 * Coroutine body that fetches featured Tenor categories. It builds an OkHttp client with basic
 * logging and a Retrofit instance with a Gson converter for TenorApiService. It then calls
 * getCategories synchronously, passing the device locale's language and country and the configured
 * keys. On HTTP 200 it walks the returned tags and reads each name. Other status codes end the
 * body quietly, and exceptions are printed. It never suspends and always returns Unit.
 */
package app.callbacks;

import java.util.Locale;

import api.TenorApiService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sticker.ly.data.TenorCategoryObject;
import sticker.ly.frg.TrendingFragment;
import sticker.ly.net.ServerUrl;
import sticker.ly.tenor.data.TenorCategoriesResponse;
import tenor.TenorConfig;

@DebugMetadata(c = "sticker.ly.frg.TrendingFragment$onViewCreated$5", f = "TrendingFragment.kt", l = {}, m = "invokeSuspend")
public final class TrendingCategoriesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrendingFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrendingCategoriesLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TrendingFragment this$0 = this.fragment;
        int initialValue = TrendingFragment.INITIAL_VALUE;
        this$0.getClass();
        // The client and Retrofit instance are local to one run.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request line and the response status, size and duration, but not headers
        // or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        Retrofit.Builder builder2 = new Retrofit.Builder();
        // The base URL passes through ServerUrl.INSTANCE.of before Retrofit uses it.
        builder2.baseUrl(ServerUrl.INSTANCE.of("https://tenor.googleapis.com/"));
        builder2.client(client);
        builder2.addConverterFactory(GsonConverterFactory.create());
        Object service = builder2.build().create(TenorApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n              \u2026orApiService::class.java)");
        TenorApiService tenorApiService = (TenorApiService) service;
        try {
            // Locale.getDefault supplies codes such as en and US for an English (United States)
            // device. A locale without a country passes an empty string.
            Call<TenorCategoriesResponse> categories = tenorApiService.getCategories("featured", "medium", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), TenorConfig.apiKey, TenorConfig.clientKey);
            Intrinsics.checkNotNull(categories);
            HttpUrl requestUrl = categories.request().url();
            // execute blocks the calling thread until the response arrives. Network failures throw
            // IOException into the catch block.
            Response<TenorCategoriesResponse> response = categories.execute();
            // Only status 200 counts. Another success code such as 204 skips the tag loop.
            if (response.raw().code() == 200) {
                Object body = response.body();
                // A 200 with an empty body throws here and is printed by the catch.
                Intrinsics.checkNotNull(body);
                for (TenorCategoryObject tenorCategoryObject : ((TenorCategoriesResponse) body).getTags()) {
                    tenorCategoryObject.getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches the (scope, continuation) pair passed to invoke.
    public TrendingCategoriesLoader(TrendingFragment trendingFragment, Continuation<? super TrendingCategoriesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = trendingFragment;
    }

    // Ignores obj and builds a fresh instance for the same fragment.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TrendingCategoriesLoader(this.fragment, (Continuation) continuation);
    }
}
