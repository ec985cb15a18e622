package com.garvara.Networking

/**
 * Root address for the API. It is a top-level var, so it can be changed at runtime.
 */
var baseURL = "https://api.drugstore.example"
