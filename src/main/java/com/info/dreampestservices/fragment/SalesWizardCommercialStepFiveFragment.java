package com.info.dreampestservices.fragment;

/**
 * Step five of the commercial sales wizard: the agreement, payment and completion, done as in the
 * residential wizard's step five.
 */
public class SalesWizardCommercialStepFiveFragment extends SalesWizardStepFiveFragment {
}
