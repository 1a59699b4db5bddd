/*
 * Keeps one shared set of OpenGL matrices in static fields: a model matrix edited by translate,
 * rotate and scale, a view matrix set by setLookAtM, and a projection set by the frustum or ortho
 * call. getFinalMatrix combines them as projection × view × model into one matrix. The view and
 * projection stay identity until their setters are called, so callers set them before asking for
 * the final matrix.
 */
package com.rallaria.pandora.srp.media.gles;

import android.opengl.Matrix;

public class MatrixState {
    private static float[] mModelView = new float[16];
    private static float[] mViewMatrix = new float[16];
    private static float[] mProjMatrix = new float[16];
    private static float[] mMVPMatrix = new float[16];
    /**
     * Scratch buffer holding view × model between the two multiplies in getFinalMatrix.
     */
    private static float[] mViewModel = new float[16];
    private static float[] indentityM = new float[16];

    static {
        Matrix.setIdentityM(mModelView, 0);
        Matrix.setIdentityM(mViewMatrix, 0);
        Matrix.setIdentityM(mProjMatrix, 0);
        // mMVPMatrix and mViewModel need no start value because getFinalMatrix overwrites them
        // completely before reading.
        Matrix.setIdentityM(indentityM, 0);
    }



    public static void translate(float x, float y, float z) {
        Matrix.translateM(mModelView, 0, x, y, z);
    }

    public static void rotate(float a, float x, float y, float z) {
        Matrix.rotateM(mModelView, 0, a, x, y, z);
    }

    public static void scale(float sx, float sy, float sz) {
        Matrix.scaleM(mModelView, 0, sx, sy, sz);
    }

    public static void scaleM(float sx, float sy, float sz) {
        // Unlike scale, this replaces the model matrix with a pure scale of identity, discarding
        // any earlier translate or rotate.
        Matrix.scaleM(mModelView, 0, indentityM, 0, sx, sy, sz);
    }

    public static void setLookAtM(
            float eyeX, float eyeY, float eyeZ,
            float centerX, float centerY, float centerZ,
            float upX, float upY, float upZ) {
        Matrix.setLookAtM(mViewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);

    }

    public static void setProjectFrustuM(
            float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }

    public static void setProjectOrthoM(
            float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }



    public static float[] getFinalMatrix() {

        Matrix.multiplyMM(mViewModel, 0, mViewMatrix, 0, mModelView, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mViewModel, 0);
        // Returns the shared array itself, so the next call overwrites what an earlier caller
        // holds.
        return mMVPMatrix;
    }
}
