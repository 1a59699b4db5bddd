package com.pelronix.entrylite;

import com.pelronix.embedded.IPxVmListener;

/** The listener of the open-platform SDK's script VM. */
class PxVmListenerImpl implements IPxVmListener {
}
