/*
 * Offers static callbacks for stages of a coil image request: start, size resolution, mapping,
 * keying, fetch, decode, transform, transition, success, error, cancel and end. Each on* method
 * takes the listener and the request plus that stage's data, and its body is empty, so a call
 * changes nothing and returns at once. Each dispatch* method forwards its arguments unchanged to
 * the on* method of the same stage, so callers going through dispatch* get exactly the on*
 * behaviour. No state is kept besides initializing EventListener's companion along with the class.
 */
package app.coil.listener;

import android.graphics.Bitmap;

import coil.EventListener;
import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.Options;
import coil.request.SuccessResult;
import coil.size.Size;
import coil.transition.Transition;

/**
 * Abstract and holding only static members, so the class is used through its methods and never
 * needs an instance.
 */
public abstract class ImageEventListeners {
    static {
        // Touches the companion so EventListener is initialized along with this class.
        EventListener.Companion companion = EventListener.Companion;
    }

    /**
     * Cancel hook: neither the listener nor the request is read, so null for either is accepted
     * here without error.
     */
    public static void onCancelRequest(EventListener eventListener, ImageRequest imageRequest) {
    }

    /**
     * Decode end hook: takes the decoder, options and decode result alongside the listener and
     * request, and reads none of them.
     */
    public static void onDecodeEnd(EventListener eventListener, ImageRequest imageRequest, Decoder decoder, Options options, DecodeResult decodeResult) {
    }

    public static void onDecodeStart(EventListener eventListener, ImageRequest imageRequest, Decoder decoder, Options options) {
    }

    /**
     * Error hook: the ErrorResult is ignored, so no failure detail reaches the listener through
     * this path.
     */
    public static void onErrorResult(EventListener eventListener, ImageRequest imageRequest, ErrorResult errorResult) {
    }

    public static void onFetchEnd(EventListener eventListener, ImageRequest imageRequest, Fetcher fetcher, Options options, FetchResult fetchResult) {
    }

    public static void onFetchStart(EventListener eventListener, ImageRequest imageRequest, Fetcher fetcher, Options options) {
    }

    /**
     * Key hook taking a String, while onKeyEnd and the map hooks take an untyped Object; none of
     * these values is read.
     */
    public static void onKey(EventListener eventListener, ImageRequest imageRequest, String str) {
    }

    public static void onKeyEnd(EventListener eventListener, ImageRequest imageRequest, Object obj) {
    }

    public static void onMapEnd(EventListener eventListener, ImageRequest imageRequest, Object obj) {
    }

    public static void onMapStart(EventListener eventListener, ImageRequest imageRequest, Object obj) {
    }

    public static void onRequestEnd(EventListener eventListener, ImageRequest imageRequest) {
    }

    public static void onSizeResolved(EventListener eventListener, ImageRequest imageRequest, Size size) {
    }

    public static void onStartRequest(EventListener eventListener, ImageRequest imageRequest) {
    }

    public static void onSuccessResult(EventListener eventListener, ImageRequest imageRequest, SuccessResult successResult) {
    }

    /**
     * Transform hooks receive the Bitmap as a parameter; nothing is drawn to or read from it, so
     * the bitmap is left untouched.
     */
    public static void onTransformEnd(EventListener eventListener, ImageRequest imageRequest, Bitmap bitmap) {
    }

    public static void onTransformStart(EventListener eventListener, ImageRequest imageRequest, Bitmap bitmap) {
    }

    public static void onTransitionEnd(EventListener eventListener, ImageRequest imageRequest, Transition transition) {
    }

    public static void onTransitionStart(EventListener eventListener, ImageRequest imageRequest, Transition transition) {
    }

    /**
     * Each dispatch* method is a one-line pass-through, so adding behaviour to an on* method
     * changes what its dispatch* counterpart does too.
     */
    public static void dispatchKey(EventListener eventListener, ImageRequest imageRequest, String str) {
        onKey(eventListener, imageRequest, str);
    }

    public static void dispatchSizeResolved(EventListener eventListener, ImageRequest imageRequest, Size size) {
        onSizeResolved(eventListener, imageRequest, size);
    }

    public static void dispatchDecodeStart(EventListener eventListener, ImageRequest imageRequest, Decoder decoder, Options options) {
        onDecodeStart(eventListener, imageRequest, decoder, options);
    }

    public static void dispatchTransitionEnd(EventListener eventListener, ImageRequest imageRequest, Transition transition) {
        onTransitionEnd(eventListener, imageRequest, transition);
    }

    public static void dispatchTransformEnd(EventListener eventListener, ImageRequest imageRequest, Bitmap bitmap) {
        onTransformEnd(eventListener, imageRequest, bitmap);
    }

    /**
     * Cancel dispatch carries no payload beyond the listener and request, like dispatchRequestEnd
     * and dispatchStartRequest.
     */
    public static void dispatchCancelRequest(EventListener eventListener, ImageRequest imageRequest) {
        onCancelRequest(eventListener, imageRequest);
    }

    public static void dispatchSuccessResult(EventListener eventListener, ImageRequest imageRequest, SuccessResult successResult) {
        onSuccessResult(eventListener, imageRequest, successResult);
    }

    /**
     * Passes all five arguments in the same order; keep the parameter lists of dispatchDecodeEnd
     * and onDecodeEnd aligned when changing either.
     */
    public static void dispatchDecodeEnd(EventListener eventListener, ImageRequest imageRequest, Decoder decoder, Options options, DecodeResult decodeResult) {
        onDecodeEnd(eventListener, imageRequest, decoder, options, decodeResult);
    }

    public static void dispatchTransitionStart(EventListener eventListener, ImageRequest imageRequest, Transition transition) {
        onTransitionStart(eventListener, imageRequest, transition);
    }

    public static void dispatchTransformStart(EventListener eventListener, ImageRequest imageRequest, Bitmap bitmap) {
        onTransformStart(eventListener, imageRequest, bitmap);
    }

    public static void dispatchErrorResult(EventListener eventListener, ImageRequest imageRequest, ErrorResult errorResult) {
        onErrorResult(eventListener, imageRequest, errorResult);
    }

    public static void dispatchFetchEnd(EventListener eventListener, ImageRequest imageRequest, Fetcher fetcher, Options options, FetchResult fetchResult) {
        onFetchEnd(eventListener, imageRequest, fetcher, options, fetchResult);
    }

    public static void dispatchFetchStart(EventListener eventListener, ImageRequest imageRequest, Fetcher fetcher, Options options) {
        onFetchStart(eventListener, imageRequest, fetcher, options);
    }

    public static void dispatchRequestEnd(EventListener eventListener, ImageRequest imageRequest) {
        onRequestEnd(eventListener, imageRequest);
    }

    public static void dispatchStartRequest(EventListener eventListener, ImageRequest imageRequest) {
        onStartRequest(eventListener, imageRequest);
    }

    /**
     * Key end, map end and map start dispatches forward their Object argument without casting or
     * checking its type.
     */
    public static void dispatchKeyEnd(EventListener eventListener, ImageRequest imageRequest, Object obj) {
        onKeyEnd(eventListener, imageRequest, obj);
    }

    public static void dispatchMapEnd(EventListener eventListener, ImageRequest imageRequest, Object obj) {
        onMapEnd(eventListener, imageRequest, obj);
    }

    public static void dispatchMapStart(EventListener eventListener, ImageRequest imageRequest, Object obj) {
        onMapStart(eventListener, imageRequest, obj);
    }
}
