package com.prirelor.tests;

import java.util.List;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/** A test that runs once for each of the three MIDlets. */
@RunWith(Parameterized.class)
public abstract class PartTest {
    @Parameters(name = "{0}")
    public static List<Object[]> parts() {
        return Part.all();
    }

    /**
     * Parameterized sets this field from element 0 of each row before the tests run. It must stay
     * public.
     */
    @Parameter
    public Part part;
}
