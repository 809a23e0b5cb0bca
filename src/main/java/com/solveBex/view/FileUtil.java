package com.solveBex.view;

/**
 * This empty class shares its simple name with com.solveBex.util.FileUtil, so imports must
 * pick the right package.
 */
public class FileUtil {
}
