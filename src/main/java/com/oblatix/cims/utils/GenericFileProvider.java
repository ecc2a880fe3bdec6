package com.oblatix.cims.utils;

import base.support.provider.FileProviderCompat;

/**
 * Adds no behaviour; it is FileProviderCompat under this package's class name.
 */
public class GenericFileProvider extends FileProviderCompat {}
