package com.kontakt.sdk.android.cloud.api.executor.portalbeam;

import com.kontakt.sdk.android.cloud.api.executor.EmptyResponseRequestExecutor;
import com.kontakt.sdk.android.cloud.api.service.PortalBeamService;
import com.kontakt.sdk.android.common.model.Image;
import com.kontakt.sdk.android.common.model.ImageResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.KotlinExtensions;
import retrofit2.Response;

/**
 * Uploads an image a Portal Beam took, written from the app's callers (the SDK's own name is
 * unknown): POST portal-beam/image with {"uniqueId": "...", "image": {...}} as the first-commit
 * ImageResponse and Image type adapters write it. The answer has no body.
 */
public class AddImageRequestExecutor extends EmptyResponseRequestExecutor {

    private final PortalBeamService service;
    private Image image;
    private String uniqueId;

    public AddImageRequestExecutor(PortalBeamService service) {
        this.service = service;
    }

    public AddImageRequestExecutor withImage(Image image) {
        this.image = image;
        return this;
    }

    /**
     * The unique id of the Portal Beam the image is from.
     */
    public AddImageRequestExecutor withId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    private ImageResponse buildBody() {
        if (image == null || uniqueId == null) {
            throw new IllegalStateException("Call withImage and withId before executing");
        }
        return new ImageResponse(uniqueId, image);
    }

    @Override
    public Call<Void> prepareCall() {
        return service.addImage(buildBody());
    }

    @Override
    public Object makeSuspendingRequest(Continuation<? super Response<Unit>> continuation) {
        return KotlinExtensions.awaitResponse(service.addImageForUnit(buildBody()), continuation);
    }
}
