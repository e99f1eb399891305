// Stand-in for the maker's billing SDK, which is not served: a paid order. The billing stand-in
// answers unpaid, so none is ever made.
package com.hn.union.hnu.spg.model;

public class PaymentResultInfo {
}
