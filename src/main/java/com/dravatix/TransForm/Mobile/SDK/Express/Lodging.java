package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

/** The lodging block of the extended parameters; the app sends no lodging details. */
@Root(strict = false)
public final class Lodging extends Base {
}
