/*
 * Runs a colour-grading pass. The shader maps each channel through a curve texture, blends in a
 * fixed tint, applies an overlay step and mixes that back by a mask from grey1Frame, writing the
 * strength uniform as alpha. createProgram finds the uniform locations, and onInitialized sets
 * strength to 0.5 and queues a CurveTextureLoader. onDrawStart and onDrawEnd bind and unbind the
 * two extra textures around each draw, and releaseContext deletes them. An id of -1 means no
 * texture, and the draw hooks skip it.
 */
package com.netease.vcloud.video.effect.vcloud.advanced;

import android.content.Context;
import android.opengl.GLES20;

import app.gpu.ImageFilter;

public final class SaturationCurveFilter extends ImageFilter {
    /**
     * Each channel samples row 0 of curve, and the result moves 30% toward its exclusion blend
     * with the constant mask colour. Overlay against black turns a channel below 0.5 into 0 and
     * any other into 2*base-1, so 0.75 becomes 0.5. base then moves toward that result by half of
     * grey1Frame's red.
     */
    public static String fragmentShader2 =
        "varying highp vec2 textureCoordinate; \n" +
        "precision highp float; \n\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "uniform sampler2D curve;\n" +
        "uniform sampler2D grey1Frame; \n" +
        "uniform float strength;\n\n" +
        "void main()\n" +
        "{ \n" +
        "\tmediump vec4 textureColor;\n" +
        "\tmediump vec4 textureColorRes;\n" +
        "\tvec4 grey1Color;\n" +
        "\tmediump float satVal = 65.0 / 100.0; \n" +
        "\tmediump float mask1R = 29.0 / 255.0; \n" +
        "\tmediump float mask1G = 43.0 / 255.0; \n" +
        "\tmediump float mask1B = 95.0 / 255.0;\n" +
        "\t\n" +
        "\thighp float xCoordinate = textureCoordinate.x;\n" +
        "\thighp float yCoordinate = textureCoordinate.y;\n" +
        "\t\n" +
        "\thighp float redCurveValue;\n" +
        "\thighp float greenCurveValue; \n" +
        "\thighp float blueCurveValue; \n\n" +
        "\ttextureColor = texture2D( inputImageTexture, vec2(xCoordinate, yCoordinate));\n" +
        "\ttextureColorRes = textureColor;\n\n" +
        "\tgrey1Color = texture2D(grey1Frame, vec2(xCoordinate, yCoordinate)); \n\n" +
        "\t// step1. saturation\n" +
        "    highp float G = (textureColor.r + textureColor.g + textureColor.b); \n" +
        "\tG = G / 3.0; \n\n" +
        "\tredCurveValue = ((1.0 - satVal) * G + satVal * textureColor.r);\n" +
        "\tgreenCurveValue = ((1.0 - satVal) * G + satVal * textureColor.g); \n" +
        "\tblueCurveValue = ((1.0 - satVal) * G + satVal * textureColor.b); \n\n" +
        "\t// step2 curve \n" +
        "    redCurveValue = texture2D(curve, vec2(textureColor.r, 0.0)).r;\n" +
        "\tgreenCurveValue = texture2D(curve, vec2(textureColor.g, 0.0)).g;\n" +
        "\tblueCurveValue = texture2D(curve, vec2(textureColor.b, 0.0)).b;\n\n" +
        "\t// step3 30% opacity  ExclusionBlending\n" +
        "\ttextureColor = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0);\n" +
        "\tmediump vec4 textureColor2 = vec4(mask1R, mask1G, mask1B, 1.0);\n" +
        "    textureColor2 = textureColor + textureColor2 - (2.0 * textureColor2 * textureColor); \n\n" +
        "\ttextureColor = (textureColor2 - textureColor) * 0.3 + textureColor; \n\n" +
        "\tmediump vec4 overlay = vec4(0, 0, 0, 1.0); \n" +
        "\tmediump vec4 base = vec4(textureColor.r, textureColor.g, textureColor.b, 1.0); \n\n" +
        "\t// step4 overlay blending \n" +
        "\tmediump float ra; \n" +
        "    if (base.r < 0.5) \n\t{ \n\t\tra = overlay.r * base.r * 2.0; \n\t} \n\telse\n\t{ \n\t\tra = 1.0 - ((1.0 - base.r) * (1.0 - overlay.r) * 2.0);\n\t} \n\n" +
        "\tmediump float ga; \n\tif (base.g < 0.5)\n\t{ \n\t\tga = overlay.g * base.g * 2.0;\n\t} \n\telse \n\t{ \n\t\tga = 1.0 - ((1.0 - base.g) * (1.0 - overlay.g) * 2.0); \n\t} \n\n" +
        "    mediump float ba; \n\tif (base.b < 0.5) \n\t{ \n\t\tba = overlay.b * base.b * 2.0; \n\t} \n\telse \n\t{ \n\t\tba = 1.0 - ((1.0 - base.b) * (1.0 - overlay.b) * 2.0); \n\t} \n\n" +
        "    textureColor = vec4(ra, ga, ba, 1.0); \n\tbase = (textureColor - base) * (grey1Color.r/2.0) + base; \n\n" +
        "\tgl_FragColor = vec4(base.r, base.g, base.b, strength);\n" +
        "}\n  ";
    public int curveLocation;
    /**
     * A one-element array holding the curve texture id, which is -1 until one is stored and again
     * after release.
     */
    public int[] curveTextureIds = {-1};

    public int grey1TextureId = -1;
    public int grey1FrameLocation;

    /**
     * The static accessors expose the texture ids and the context through a filter reference. The
     * setter returns the id it stored.
     */
    public static int setGrey1TextureId(SaturationCurveFilter filter, int textureId) {
        filter.grey1TextureId = textureId;
        return textureId;
    }

    public static int[] getCurveTextureIds(SaturationCurveFilter filter) {
        return filter.curveTextureIds;
    }

    public static Context getContext(SaturationCurveFilter filter) {
        return filter.context;
    }

    public SaturationCurveFilter(Context context) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader2, context);
    }

    @Override
    public final void createProgram() {
        super.createProgram();
        // These lookups run after super.createProgram. The location of strength goes into the
        // inherited pendingValue, which onSetFloat and onInitialized write through.
        this.curveLocation = GLES20.glGetUniformLocation(this.program, "curve");

        this.grey1FrameLocation = GLES20.glGetUniformLocation(this.getProgram(), "grey1Frame");

        this.pendingValue = GLES20.glGetUniformLocation(this.program, "strength");
    }

    @Override
    public final void onSetFloat(float value) {
        this.setFloat(this.pendingValue, value);
    }

    @Override
    public final void releaseContext() {
        // Clears the context before the superclass release. Both textures are then deleted in one
        // call and their ids reset to -1, so the draw hooks stop binding them.
        this.context = null;
        super.releaseContext();
        int[] textureIds = new int[2];
        textureIds[0] = this.curveTextureIds[0];
        textureIds[1] = this.grey1TextureId;
        GLES20.glDeleteTextures(2, textureIds, 0);
        this.curveTextureIds[0] = -1;
        this.grey1TextureId = -1;
    }

    @Override
    public final void onDrawEnd() {
        // Mirrors onDrawStart: for each texture that was bound, it binds 0 on the same unit and
        // then reselects the unit given as 33984.
        if (this.curveTextureIds[0] != -1) {
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, 0);
            GLES20.glActiveTexture(33984);
        }

        if (this.grey1TextureId != -1) {
            GLES20.glActiveTexture(33988);
            GLES20.glBindTexture(3553, 0);
            GLES20.glActiveTexture(33984);
        }

    }

    @Override
    public final void onDrawStart() {
        // Each texture gets its own unit, and its sampler uniform receives that unit's index: 3
        // for curve and 4 for grey1Frame.
        if (this.curveTextureIds[0] != -1) {
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, this.curveTextureIds[0]);
            GLES20.glUniform1i(this.curveLocation, 3);
        }

        if (this.grey1TextureId != -1) {
            GLES20.glActiveTexture(33988);
            GLES20.glBindTexture(3553, this.grey1TextureId);
            GLES20.glUniform1i(this.grey1FrameLocation, 4);
        }
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // Strength starts at 0.5 until onSetFloat changes it. The loader is handed to
        // runOnDrawQueue rather than run here.
        this.setFloat(this.pendingValue, 0.5F);
        this.runOnDrawQueue(new CurveTextureLoader(this));
    }
}
