/*
 * Small replacement for the dhaval2404 ImagePicker library, written for this project (it is not
 * the library's code). The library is not served by the package registries available to this
 * build, so this source folder supplies the few pieces the app calls.
 *
 * ImageProvider names where ImagePickerActivity takes the picture from: the gallery, the camera,
 * or BOTH (the user chooses one of the two in a dialog).
 */
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    BOTH,
    GALLERY,
    CAMERA
}
