package com.pelronix.embedded;

/** Listens to a PixUI script VM (PxVm.SetPxVmListener). */
public interface IPxVmListener {
}
