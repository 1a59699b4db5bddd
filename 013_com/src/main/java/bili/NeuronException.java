/*
 * An IOException that carries an integer error code and an optional subCode. subCode stays 0 with
 * the two-argument constructor, and toString shows the code but not subCode.
 */
package bili;

import androidx.annotation.NonNull;

import java.io.IOException;

public class NeuronException extends IOException {

    public int code;
    public int subCode;

    public NeuronException(String errorMessage, int code) {
        super(errorMessage);
        this.code = code;
    }

    public NeuronException(String errorMessage, int code, int subCode) {
        super(errorMessage);
        this.code = code;
        this.subCode = subCode;
    }

    @Override
    @NonNull
    public String toString() {
        return "NeuronException{mCode=" + code + "} " + super.toString();
    }
}
