package com.oblatix.cims.utils;

import androidx.core.content.FileProvider;

/**
 * Adds no behaviour; it is FileProvider under this package's class name.
 */
public class GenericFileProvider extends FileProvider {}
