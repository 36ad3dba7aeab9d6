package com.fenlerio.sdkall;

/**
 * 资源ID
 */
public final class R {
	private R() {
	}
}
