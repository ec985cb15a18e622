/*
 * Marker interface for the terms screen view; it declares no operations.
 */
package com.garvara.mvp.Terminos.Views

interface TerminosView
