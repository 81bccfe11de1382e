package com.example.signinapp.data
