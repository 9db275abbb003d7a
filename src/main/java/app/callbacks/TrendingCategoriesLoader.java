package app.callbacks;

import java.util.Locale;

import eventloop.CoroutineScope;
import continuations.Continuation2;
import converters.JsonConverterFactory;
import core.Unit;
import coroutines.DebugMetadata;
import coroutines.SuspendLambda;
import functions.Function2;
import http.HttpClient;
import http.Url;
import logging.LoggingInterceptor;
import rest.ApiCall;
import rest.ApiResponse;
import rest.RestClient;
import results.CoroutineUtils;
import runtime.Intrinsics;
import sticker.ly.data.TenorCategoryObject;
import sticker.ly.frg.TrendingFragment;
import sticker.ly.tenor.data.TenorCategoriesResponse;
import suspension.CoroutineSingletons;
import tenorapi.TenorApiService;

/**
 * Coroutine body that requests featured Tenor categories using the device locale.
 */
@DebugMetadata(c = "sticker.ly.frg.TrendingFragment$onViewCreated$5", f = "TrendingFragment.kt", l = {}, m = "invokeSuspend")
public final class TrendingCategoriesLoader extends SuspendLambda implements Function2 {
    public final TrendingFragment fragment;

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TrendingCategoriesLoader) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // The body has no suspension points, so COROUTINE_SUSPENDED is never returned.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        CoroutineUtils.throwOnFailure(obj);
        TrendingFragment this$0 = this.fragment;
        int initialValue = TrendingFragment.INITIAL_VALUE;
        this$0.getClass();
        // A new HTTP client and REST client are built on every run, and nothing is cached between
        // invocations.
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.level = 1;
        HttpClient.Builder builder = new HttpClient.Builder();
        // The interceptor is added before the client is built from this builder.
        builder.interceptors.add(loggingInterceptor);
        HttpClient client = new HttpClient(builder);
        RestClient.Builder builder2 = new RestClient.Builder();
        builder2.baseUrl("https://tenor.googleapis.com/");
        builder2.client = client;
        builder2.addConverterFactory(JsonConverterFactory.create());
        Object service = builder2.build().create(TenorApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n              \u2026orApiService::class.java)");
        TenorApiService tenorApiService = (TenorApiService) service;
        try {
            // Language and country are read from the default locale at call time.
            ApiCall<TenorCategoriesResponse> categories = tenorApiService.getCategories("featured", "medium", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), TenorApiService.Keys.API_KEY, TenorApiService.Keys.CLIENT_KEY);
            // A null call throws before any request is made.
            Intrinsics.checkNotNull(categories);
            Url requestUrl = categories.request().url;
            ApiResponse response = categories.execute();
            // Only HTTP 200 reads the body, which must be non-null. Other status codes are ignored
            // silently.
            if (response.raw.code == 200) {
                Object body = response.body;
                Intrinsics.checkNotNull(body);
                for (TenorCategoryObject tenorCategoryObject : ((TenorCategoriesResponse) body).getTags()) {
                    tenorCategoryObject.getName();
                }
            }
        } catch (Exception e) {
            // Network and parsing errors are printed and swallowed, so the coroutine always
            // completes with Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public TrendingCategoriesLoader(TrendingFragment trendingFragment, Continuation2<? super TrendingCategoriesLoader> continuation) {
        super(2, (Continuation2) continuation);
        this.fragment = trendingFragment;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new TrendingCategoriesLoader(this.fragment, (Continuation2) continuation);
    }
}
