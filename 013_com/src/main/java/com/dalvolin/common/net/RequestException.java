package com.dalvolin.common.net;

import java.io.IOException;

/**
 * A request that could not be made.
 */
public class RequestException extends IOException {
}
